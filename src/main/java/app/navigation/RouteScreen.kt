package app.navigation

import app.report.ReportScreen

object RouteScreen : Function4<t.m_2, g7.j_2, d1.j0_2, Int, Unit> {
    override fun invoke(
        scope: t.m_2,
        backStackEntry: g7.j_2,
        composer: d1.j0_2,
        changed: Int
    ) {
        // The scope and the back-stack entry are ignored. ReportScreen always receives null first.
        ReportScreen(null, composer, 0)
    }
}
