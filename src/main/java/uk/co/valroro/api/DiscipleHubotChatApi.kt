package uk.co.valroro.api

/**
 * Chat-bot endpoints. The app calls none of them yet; the interface is built by
 * ApiModule.provideHubotChatApi.
 */
interface DiscipleHubotChatApi
