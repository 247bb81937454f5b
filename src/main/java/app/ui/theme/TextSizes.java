package app.ui.theme;

public abstract class TextSizes {
    public static final long headline = p8.f_2.c0(20);
    public static final long title = p8.f_2.c0(15);
    public static final long subtitle = p8.f_2.c0(14);
    /**
     * Fractional sizes go through b0 with a double, whole ones through c0. caption and badge share
     * 10.5.
     */
    public static final long body = p8.f_2.b0(13.5d);
    public static final long label = p8.f_2.c0(11);
    public static final long caption = p8.f_2.b0(10.5d);
    public static final long badge = p8.f_2.b0(10.5d);
    public static final long tiny = p8.f_2.c0(10);
}
