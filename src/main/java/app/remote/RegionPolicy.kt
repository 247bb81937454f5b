package app.remote

/** Whether the user's region turns the news and the promotions e-mails on by default. */
data class RegionPolicy(val newsDefaultOn: Boolean, val promotionsDefaultOn: Boolean)
