package app.practice.ui2;

public abstract class PracticeComposables {
    public static final n1.f_2 recordAgainLambda;
    public static final n1.f_2 doneLambda;

    static {
        PracticeButtonContent recordAgain = PracticeButtonContent.RECORD_AGAIN;
        recordAgainLambda = new n1.f_2(1334225636, recordAgain, false);
        PracticeButtonContent done = PracticeButtonContent.DONE;
        doneLambda = new n1.f_2(470125051, done, false);
    }
}
