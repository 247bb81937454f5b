package app.practice.ui2;

import n1.f_2;

/**
 * A single wrapper around PracticeContentLambda.instance, built when the class loads.
 */
public abstract class PracticeLambdas {
    public static final f_2 content = new f_2(69419162, PracticeContentLambda.instance, false);
}
