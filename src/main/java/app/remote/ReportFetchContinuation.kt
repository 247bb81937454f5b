package app.remote

// Runs one of the report and progress calls of the repository, selected by index.
internal suspend fun fetchReport(repo: ListRepository2, which: Int): Any =
    when (which) {
        // Indices outside 0..3, negatives included, fetch the weekly report.
        0 -> repo.api.getAchievements()
        1 -> repo.api.getMonthlyReport()
        2 -> repo.api.getSessions(5)
        3 -> repo.api.getStreak()
        else -> repo.api.getWeeklyReport()
    }
