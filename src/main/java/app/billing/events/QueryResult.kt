package app.billing.events

/** A query's answer, handed on by BillingCallback.onResultReceived. */
class QueryResult
