package app.practice.ui2;

public final class TextInputFilter extends u0.f_2 {
    public static final TextInputFilter INSTANCE = new TextInputFilter();
}
