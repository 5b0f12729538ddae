/*
 * Combines WithDisplayName and WithId into one type for things that have both.
 */
package uk.co.valroro.model

interface IdName : WithDisplayName, WithId
