package uk.co.valroro.ui.common

/**
 * A command run against each fragment of an activity.
 */
interface FragmentCommand : IFragmentCommand
