package uk.co.valroro.api

/**
 * Session refresh endpoints, built by ApiModule.provideRefreshSessionApi on an adapter without the
 * authenticating client. No call of the app uses one yet.
 */
interface DiscipleRefreshSessionApi
