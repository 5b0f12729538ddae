/*
 * A RecyclerView view holder for a profile header that loads one user by id, shows that user's
 * friendship, follow, verified and avatar state, and turns button taps into requests on injected
 * services. The init block injects the dependencies, and bind must then be called to attach the
 * follow click listener and to subscribe to each service's result and error streams. Every
 * subscription goes into the caller's set, so the caller owns their release. The first simple-user
 * result sets participant, which the follow click handler and the follow, friend-request and
 * unfriend callbacks read. Each success path updates participant and calls updateUI, which redraws
 * both buttons and the avatar from it.
 */
package uk.co.valroro.adapter

import android.support.v4.app.FragmentActivity
import android.support.v7.widget.RecyclerView
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import android.widget.Toast
import javax.inject.Inject
import org.jetbrains.anko.onClick
import retrofit.RetrofitError
import retrofit.client.Response
import rx.Subscription
import rx.functions.Action1
import uk.co.valroro.api.request.SendFriendRequestParams
import uk.co.valroro.api.request.UnfriendUserParams
import uk.co.valroro.api.service.AcceptFriendRequestService
import uk.co.valroro.api.service.CreateConversationService
import uk.co.valroro.api.service.FollowUserService
import uk.co.valroro.api.service.SendFriendRequestService
import uk.co.valroro.api.service.SimpleUserService
import uk.co.valroro.api.service.UnfollowUserService
import uk.co.valroro.api.service.UnfriendUserService
import uk.co.valroro.adapter.poll.Permission
import uk.co.valroro.application.DiscipleApplication
import uk.co.valroro.callback.RetrofitErrorHandler
import uk.co.valroro.feature.FeatureListHandler
import uk.co.valroro.fragment.FmChatFragment
import uk.co.valroro.helpers.NavHelper
import uk.co.valroro.helpers.navmenu.UiSectionManager
import uk.co.valroro.horseriders.R
import uk.co.valroro.logging.Logger2
import uk.co.valroro.model.Participant
import uk.co.valroro.model.Relationship
import uk.co.valroro.model.User

/**
 * v is the root view searched by every findViewById here. userId is the id loaded by subscribe and
 * sent, as a string, by the follow click handler. listener receives the follow and unfollow
 * outcome events.
 */
class FmProfileViewHolder constructor(var v: ViewGroup,
                                      var userId: Long?,
                                      var listener: ViewHolderProvider.ViewHolderListener?) : RecyclerView.ViewHolder(v) {

    @Inject
    lateinit var sendFriendRequestService: SendFriendRequestService
    @Inject
    lateinit var unfriendUserService: UnfriendUserService
    @Inject
    lateinit var acceptFriendRequestService: AcceptFriendRequestService
    @Inject
    lateinit var simpleUserService: SimpleUserService
    @Inject
    lateinit var createConversationService: CreateConversationService
    @Inject
    lateinit var navHelper: NavHelper
    @Inject
    lateinit var featureListHandler: FeatureListHandler
    @Inject
    lateinit var uiSectionManager: UiSectionManager
    @Inject
    lateinit var unfollowUserService: UnfollowUserService
    @Inject
    lateinit var followUserService: FollowUserService
    /**
     * The signed-in user whose email confirmation gates the friendship actions, not the profile
     * being shown.
     */
    @Inject
    lateinit var user: User

    init {
        DiscipleApplication.appComponent.inject(this)
    }

    private val FRIEND_REQUEST_ALREADY_EXIST = "friend_request_already_exist"
    /**
     * Both 404 constants are compared against the HTTP status of an error response.
     */
    private val RECIPIENT_NOT_EXIST = 404
    private val FRIENDSHIP_NOT_EXIST = 404
    private val BLOCK_REQUEST_CODE = 999

    /**
     * On a follow result, the listener is notified with the display name, then followed is set and
     * the header is redrawn, so the button switches to the following text and the negative
     * background.
     */
    var followUserSuccess = Action1<Response> {
        listener?.onEvent(ViewHolderEvent(ViewHolderEvent.eventType.followSuccess(), participant.displayName))
        participant.followed = true
        updateUI()
    }

    var unfollowUserSuccess = Action1<Response> {
        listener?.onEvent(ViewHolderEvent(ViewHolderEvent.eventType.unfollowSuccess(), participant.displayName))
        participant.followed = false
        updateUI()
    }

    /**
     * The failure handlers only notify the listener. Participant and the buttons keep their
     * previous state.
     */
    var followUserFailed = Action1<RetrofitError> {
        listener?.onEvent(ViewHolderEvent(ViewHolderEvent.eventType.followFailed(), participant.displayName))
    }

    var unfollowUserFailed = Action1<RetrofitError> {
        listener?.onEvent(ViewHolderEvent(ViewHolderEvent.eventType.unfollowFailed(), participant.displayName))
    }

    /**
     * Set by the simple-user result and replaced again by an accepted friend request. Reading it
     * before the first result arrives throws, because it is lateinit.
     */
    private lateinit var participant: Participant

    /**
     * Called after every state change, so both setup methods must fully redraw from participant.
     */
    private fun updateUI() {
        // FRIENDSHIP Setup
        setupFriendshipButton(participant)

        // FOLLOW Setup
        setupFollowButton(participant)

        // With no avatar the image view is not touched, so any image it already shows stays.
        if (participant.avatar != null )
            participant.avatar?.display(v.findViewById<ImageView>(R.id.fm_profile_header_avatar))
    }

    /**
     * Attaches the listeners first, then subscribes. Subscribing also fires the user load for
     * userId.
     */
    fun bind(subscriptions: MutableSet<Subscription>) {
        attachListeners()
        subscribe(subscriptions)
    }

    /**
     * Runs onClick only when the confirmed-email permission check passes for the injected user.
     * Otherwise this method does nothing further.
     */
    fun checkEmailBeforeClick(fragmentActivity: FragmentActivity, onClick: () -> (Unit)) {
        val emailConfirmedPermission = Permission.confirmed(user, fragmentActivity)

        if (emailConfirmedPermission.check()) {
            onClick()
        }
    }

    /**
     * Starts by resetting the button to hidden with the negative background, because updateUI
     * calls this repeatedly and a previous state must not linger. The button is shown only when
     * the participant can request friendship and the friends section exists. For example,
     * NO_RELATION gets the plus icon, the positive background and a send-request click, while
     * OUTGOING_FRIEND_REQUEST gets the negative background and no new click handler.
     */
    fun setupFriendshipButton(participant: Participant) {
        val relationship = participant.relationship
        // Assumes the view's context is a FragmentActivity. Any other context makes this cast
        // throw.
        val activity = v.context as FragmentActivity
        //reset to default, invisible
        v.findViewById<LinearLayout>(R.id.friend_status_button)?.visibility = View.INVISIBLE
        v.findViewById<ImageView>(R.id.friend_profile_page_add_friend_plus_icon)?.visibility = View.GONE
        v.findViewById<LinearLayout>(R.id.friend_status_button)?.background = v.context.resources.getDrawable(R.drawable.fm_profile_button_round_negative)

        if (participant.canRequestFriendship()) {
            //friendship available
            if (uiSectionManager.hasFriendsSection()) {
                //friends section enabled - main button shown
                v.findViewById<LinearLayout>(R.id.friend_status_button).visibility = View.VISIBLE
                when (relationship) {
                    Relationship.NO_RELATION -> {
                        //no relation - main button shown with friend request
                        v.findViewById<ImageView>(R.id.friend_profile_page_add_friend_plus_icon).visibility = View.VISIBLE
                        v.findViewById<TextView>(R.id.friend_action).text = v.context.getString(relationship.getRelationshipActionStringRes())
                        v.findViewById<LinearLayout>(R.id.friend_status_button).background = v.context.resources.getDrawable(R.drawable.fm_profile_button_round_positive)

                        // The request runs only after the email check. Its result returns through
                        // the friend-request subscription.
                        v.findViewById<LinearLayout>(R.id.friend_status_button).onClick {
                            checkEmailBeforeClick(activity, {
                                sendFriendRequestService.update(SendFriendRequestParams(participant.id))
                            })
                        }
                    }
                    Relationship.FRIEND -> {
                        //unfriend available - main button shown. On click unfriend
                        v.findViewById<TextView>(R.id.friend_action).text = v.context.getString(relationship.getRelationshipActionStringRes())

                        v.findViewById<LinearLayout>(R.id.friend_status_button).onClick {
                            checkEmailBeforeClick(activity, {
                                unfriendUserService.update(UnfriendUserParams(participant.id))
                            })
                        }
                    }
                    Relationship.INCOMING_FRIEND_REQUEST -> {
                        //accept available - main button shown. On click accept the request
                        v.findViewById<TextView>(R.id.friend_action).text = v.context.getString(relationship.getRelationshipActionStringRes())

                        v.findViewById<LinearLayout>(R.id.friend_status_button).onClick {
                            checkEmailBeforeClick(activity, {
                                // Sends the whole participant. The accepted result replaces
                                // participant in the accept subscription.
                                acceptFriendRequestService.update(participant)
                            })
                        }
                    }
                    Relationship.OUTGOING_FRIEND_REQUEST -> {
                        //main button shown - set as outgoing friend request - without click logic
                        v.findViewById<LinearLayout>(R.id.friend_status_button).background = v.context.resources.getDrawable(R.drawable.fm_profile_button_round_negative)
                        v.findViewById<TextView>(R.id.friend_action).text = v.context.getString(relationship.getRelationshipActionStringRes())
                    }
                    else -> {
                        v.findViewById<LinearLayout>(R.id.friend_status_button).background = v.context.resources.getDrawable(R.drawable.fm_profile_button_round_negative)
                    }
                }
            }
        }
    }

    /**
     * Shows the button only for followable participants, in following or follow style with
     * upper-cased text. For a non-followable participant the button's visibility is left
     * unchanged.
     */
    fun setupFollowButton(participant: Participant) {
        val followable = participant.followable
        val followed = participant.followed
        if (followable) {
            if (followed) {
                v.findViewById<LinearLayout>(R.id.follow_button).visibility = View.VISIBLE
                v.findViewById<TextView>(R.id.follow_action).text = v.context.getString(R.string.fm_following_user).toUpperCase()
                v.findViewById<LinearLayout>(R.id.follow_button).background = v.context.resources.getDrawable(R.drawable.fm_profile_button_round_negative)
            } else {
                v.findViewById<LinearLayout>(R.id.follow_button).visibility = View.VISIBLE
                v.findViewById<TextView>(R.id.follow_action).text = v.context.getString(R.string.fm_follow_user).toUpperCase()
                v.findViewById<LinearLayout>(R.id.follow_button).background = v.context.resources.getDrawable(R.drawable.fm_profile_button_round_positive)
            }
        }
    }

    /**
     * Registers the user-result subscriber before calling update(userId), so it is in place when
     * that load's result is emitted.
     */
    fun subscribe(subscriptions: MutableSet<Subscription>) {

        val simpleUserSubscription = simpleUserService.asObservable()
                .subscribe({
                    Logger2.logWarning(it)
                    // Shows the verified badge only when the loaded user is verified, then stores
                    // the user and redraws.
                    v.findViewById<View>(R.id.verified_user_layout).visibility = if (it.verified) View.VISIBLE else View.GONE
                    participant = it
                    updateUI()
                })
        subscriptions.add(simpleUserSubscription)
        simpleUserService.update(userId)

        //Send friendship request subscription
        val friendRequestSubscription = sendFriendRequestService.asObservable().subscribe({
            Logger2.logInfo("Response to friendrequest arrived")
            // The new relationship comes from the receiver inside the response. For example,
            // OUTGOING_FRIEND_REQUEST redraws the button in the negative style with no new click
            // handler.
            val relationship = it.friendRequest.receiver.relationship
            participant.relationship = relationship
            updateUI()
        })
        subscriptions.add(friendRequestSubscription)

        val sendFriendRequestErrorSubscription = sendFriendRequestService.errorObservable()
                .subscribe(object : RetrofitErrorHandler() {
                    override fun call(e: RetrofitError?) {
                        // An already-existing request is only logged. A 404 response shows the
                        // recipient-not-exist toast. An error without a response, such as a
                        // network failure, shows nothing.
                        val errors = extractErrors(e)
                        if (errors.contains(FRIEND_REQUEST_ALREADY_EXIST))
                            Logger2.logInfo("Friend request already exists")

                        val response = e?.response
                        if (response != null && response.status == RECIPIENT_NOT_EXIST) {
                            Logger2.logInfo("Recipient nor exist")
                            Toast.makeText(v.context, v.context.getString(R.string.recipient_not_exist), Toast.LENGTH_SHORT).show()
                        }

                    }
                })
        subscriptions.add(sendFriendRequestErrorSubscription)


        val unfriendSubscription = unfriendUserService.asObservable().subscribe({
            Logger2.logInfo("Friendship is over!")
            // The text set here is immediately set again by updateUI from NO_RELATION, which also
            // restores the send-request click.
            v.findViewById<TextView>(R.id.friend_action).text = v.context.getString(Relationship.NO_RELATION.getRelationshipActionStringRes())
            participant.relationship = Relationship.NO_RELATION
            updateUI()

        })
        subscriptions.add(unfriendSubscription)

        val unfriendErrorSubscription = unfriendUserService.errorObservable()
                .subscribe(object : RetrofitErrorHandler() {
                    override fun call(e: RetrofitError?) {
                        extractErrors(e)
                        val response = e?.response
                        // A 404 on unfriend is logged and reported with a toast. Other failures
                        // are passed to extractErrors with nothing shown.
                        if (response != null && response.status == FRIENDSHIP_NOT_EXIST) {
                            Logger2.logInfo(v.context.getString(R.string.friendship_not_exist))
                            Toast.makeText(v.context, v.context.getString(R.string.recipient_not_exist), Toast.LENGTH_SHORT).show()
                        }

                    }
                })
        subscriptions.add(unfriendErrorSubscription)


        val acceptSubscription = acceptFriendRequestService.asObservable()
                .subscribe {
                    participant = it
                    updateUI()
                }
        subscriptions.add(acceptSubscription)


        val conversationSubscription = createConversationService.asObservable()
                .subscribe {
                    // Each created conversation opens a chat fragment for its id, using the view's
                    // context as the activity.
                    navHelper.openFragment(v.context as FragmentActivity, FmChatFragment.newInstance(it.id))
                }
        subscriptions.add(conversationSubscription)

        // The follow and unfollow streams reuse the Action1 fields above, so success changes
        // followed and failure only notifies the listener.
        val followSubscription = followUserService.asObservable()
                .subscribe(followUserSuccess)
        subscriptions.add(followSubscription)

        val followErrorSubscription = followUserService.errorObservable()
                .subscribe(followUserFailed)
        subscriptions.add(followErrorSubscription)

        val unfollowSubscription = unfollowUserService.asObservable()
                .subscribe(unfollowUserSuccess)
        subscriptions.add(unfollowSubscription)

        val unfollowErrorSubscription = unfollowUserService.errorObservable()
                .subscribe(unfollowUserFailed)
        subscriptions.add(unfollowErrorSubscription)

    }

    /**
     * The tap chooses unfollow or follow from the current followed flag. That flag changes only
     * when the matching success result arrives, so repeated taps before then send the same request
     * again.
     */
    fun attachListeners() {
        v.findViewById<LinearLayout>(R.id.follow_button).onClick {
            if (participant.followed) {
                unfollowUserService.update(userId.toString())
            } else {
                followUserService.update(userId.toString())
            }
        }
    }
}
