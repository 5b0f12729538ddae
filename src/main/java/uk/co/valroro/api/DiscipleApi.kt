/*
 * Declares the backend's HTTP endpoints as a Retrofit interface, from which Retrofit builds the
 * implementation at runtime; each path is resolved against the endpoint of the adapter that
 * creates it. Every method returns a plain value rather than a callback or wrapper, so each call
 * blocks its thread until the response is converted or an error is thrown. Endpoints that return
 * nothing the app reads use the raw Response type. Several resources come in matching pairs on one
 * path, such as like and unlike, follow and unfollow, where the HTTP verb alone picks create or
 * remove.
 */
package uk.co.valroro.api

import retrofit.client.Response
import retrofit.http.Body
import retrofit.http.DELETE
import retrofit.http.Field
import retrofit.http.FormUrlEncoded
import retrofit.http.GET
import retrofit.http.PATCH
import retrofit.http.POST
import retrofit.http.PUT
import retrofit.http.Path
import retrofit.http.Query

import uk.co.valroro.api.request.CreateAvatarRequest
import uk.co.valroro.api.request.CreateCommentRequest
import uk.co.valroro.api.request.CreateConversationRequest
import uk.co.valroro.api.request.CreateLiveStreamRequest
import uk.co.valroro.api.request.CreateMessageRequest
import uk.co.valroro.api.request.CreatePostRequest
import uk.co.valroro.api.request.GoogleRegisterRequest
import uk.co.valroro.api.request.GoogleSignInRequest
import uk.co.valroro.api.request.LegalDocumentUpdateRequest
import uk.co.valroro.api.request.LoginFacebookRequest
import uk.co.valroro.api.request.LoginParams
import uk.co.valroro.api.request.NotificationBlocksRequest
import uk.co.valroro.api.request.PasswordResetRequest
import uk.co.valroro.api.request.PurchaseRequest
import uk.co.valroro.api.request.RecordTrackPlaysRequest
import uk.co.valroro.api.request.RegisterAnonymousUserRequest
import uk.co.valroro.api.request.RegisterFacebookRequest
import uk.co.valroro.api.request.RegisterForPushRequest
import uk.co.valroro.api.request.RegisterRequest
import uk.co.valroro.api.request.ReportRequest
import uk.co.valroro.api.request.RepostRequest
import uk.co.valroro.api.request.SendFriendRequestParams
import uk.co.valroro.api.request.UpdateLivestreamRequest
import uk.co.valroro.api.request.UpdateUserAccountRequest
import uk.co.valroro.api.response.ConversationResponse
import uk.co.valroro.api.response.CreateAvatarResponse
import uk.co.valroro.api.response.CreateCommentResponse
import uk.co.valroro.api.response.CreateLikeResponse
import uk.co.valroro.api.response.CreateLivestreamResponse
import uk.co.valroro.api.response.CreatePostResponse
import uk.co.valroro.api.response.DeletePostCommentResponse
import uk.co.valroro.api.response.GetLikesResponse
import uk.co.valroro.api.response.GetMailingListResponse
import uk.co.valroro.api.response.GetPostResponse
import uk.co.valroro.api.response.IgnoreUserResponse
import uk.co.valroro.api.response.LoginResponse
import uk.co.valroro.api.response.MagazineResponse
import uk.co.valroro.api.response.MessageResponse
import uk.co.valroro.api.response.MessagesUnreadCountResponse
import uk.co.valroro.api.response.NotificationBlocksResponse
import uk.co.valroro.api.response.PostNotificationBlockResponse
import uk.co.valroro.api.response.PostShareLinkResponse
import uk.co.valroro.api.response.PubnubKeyResponse
import uk.co.valroro.api.response.RegisterResponse
import uk.co.valroro.api.response.ReportWrapper
import uk.co.valroro.api.response.SearchResponse
import uk.co.valroro.api.response.SendFriendRequestResponse
import uk.co.valroro.api.response.SimpleUserResponse
import uk.co.valroro.api.response.StartupResponse
import uk.co.valroro.api.response.TaggedFolderResponse
import uk.co.valroro.api.response.UserAccountResponse
import uk.co.valroro.api.response.VideoAdResponse
import uk.co.valroro.model.ArchiveFolderWrapper
import uk.co.valroro.model.ArchiveFolders
import uk.co.valroro.model.ArchiveItemWrapper
import uk.co.valroro.model.ArchiveItems
import uk.co.valroro.model.ArticleAsset
import uk.co.valroro.model.Comments
import uk.co.valroro.model.Configuration
import uk.co.valroro.model.Conversations
import uk.co.valroro.model.EventWrapper
import uk.co.valroro.model.Events
import uk.co.valroro.model.FriendRequests
import uk.co.valroro.model.Friends
import uk.co.valroro.model.HashTagFollowingResponse
import uk.co.valroro.model.HashtagSearchResponse
import uk.co.valroro.model.Messages
import uk.co.valroro.model.MusicTracks
import uk.co.valroro.model.Posts
import uk.co.valroro.model.s3.S3UploadParameters

/**
 * Methods are grouped by verb: reads, then deletes, then posts, puts and a single patch; version
 * prefixes v1 and v2 are mixed, so two calls on related data may hit different API versions.
 */
interface DiscipleApi {
    @GET("/api/v1/configuration")
    fun getConfiguration(): Configuration

    @GET("/api/v1/archive_folders/tagged/{tag}")
    fun getTaggedArchiveFolder(@Path("tag") tag: String): TaggedFolderResponse

    /**
     * Overloads the no-argument getArchiveFolders; this form lists the subfolders of one folder,
     * while the other returns the top-level list.
     */
    @GET("/api/v1/archive_folders/{archive_folder_id}/folders")
    fun getArchiveFolders(@Path("archive_folder_id") archiveFolderId: String): ArchiveFolders

    /**
     * The asset_type query filters the files in one folder, whereas getAllArchiveFiles applies the
     * same filter across every folder.
     */
    @GET("/api/v1/archive_folders/{archive_folder_id}/files")
    fun getArchiveFiles(@Path("archive_folder_id") archiveFolderId: String, @Query("asset_type") assetType: String): ArchiveItems

    @GET("/api/v1/files")
    fun getAllArchiveFiles(@Query("asset_type") assetType: String): ArchiveItems

    @GET("/api/v1/archive_folders")
    fun getArchiveFolders(): ArchiveFolders

    @GET("/api/v1/archive_folders/{folder_id}")
    fun getArchiveFolder(@Path("folder_id") folderId: String): ArchiveFolderWrapper

    /**
     * Declared to return a String, so the adapter's converter must be able to turn the response
     * body into text.
     */
    @GET("/api/v1/videos/{id}")
    fun getVideoUrl(@Path("id") id: Long): String

    @GET("/api/v2/articles/{articleId}/asset")
    fun getArticleAsset(@Path("articleId") articleId: Long?): ArticleAsset

    @GET("/api/v1/startup")
    fun retrieveStartupInformation(): StartupResponse

    @GET("/api/v1/accounts/{id}")
    fun getSimpleUser(@Path("id") id: String): SimpleUserResponse

    /**
     * Both wall_id and sort_type are path segments, so the caller picks wall and ordering by
     * string, for example wall "main" with a sort type gives /api/v2/walls/main/<sort>.
     */
    @GET("/api/v2/walls/{wall_id}/{sort_type}")
    fun getPosts(@Path("wall_id") wall: String, @Path("sort_type") sortType: String, @Query("asset_type") assetType: String): Posts

    @GET("/api/v2/users/{user_id}/recent_posts")
    fun getRecentPosts(@Path("user_id") userId: String): Posts

    /**
     * The limit and sort order are fixed in the path, so each call returns at most the 10 newest
     * comments; type lets the same method read comments on posts or on another commentable
     * resource.
     */
    @GET("/api/v1/{type}/{post-id}/comments?limit=10&sort_order=desc")
    fun listComments(@Path("type") type: String, @Path("post-id") postId: String): Comments

    @GET("/api/v1/conversations")
    fun getConversations(): Conversations

    @GET("/api/v1/conversations/{conversation_id}/messages")
    fun getMessages(@Path("conversation_id") conversationId: String): Messages

    @GET("/api/v1/conversations/{conversation_id}")
    fun getConversation(@Path("conversation_id") conversationId: String): ConversationResponse

    @GET("/api/v1/events")
    fun getEvents(@Query("direction") direction: String): Events

    @GET("/api/v1/events/{event_id}")
    fun getEvent(@Path("event_id") eventId: Long): EventWrapper

    @GET("/api/v1/account")
    fun getUserAccount(): UserAccountResponse

    /**
     * The fixed direction and state parameters restrict the list to pending requests sent to this
     * user; page and per_page are appended to them as strings.
     */
    @GET("/api/v1/friend_requests?direction=incoming&state=pending")
    fun getFriendRequests(@Query("page") page: String, @Query("per_page") perPage: String): FriendRequests

    @GET("/api/v1/friendships")
    fun getFriends(@Query("page") page: String, @Query("per_page") perPage: String): Friends

    @GET("/api/v1/notification_blocks")
    fun retrieveNotificationBlocksResponse(): NotificationBlocksResponse

    /**
     * Reads the per-post notification block that createPostNotificationBlock and
     * deletePostNotificationBlock add and remove on the same path.
     */
    @GET("/api/v1/posts/{post_id}/post_notification_block")
    fun getPostNotificationBlock(@Path("post_id") postId: String): PostNotificationBlockResponse

    @GET("/api/v1/videos/{id}/ad")
    fun getVideoAdUrl(@Path("id") id: Long): VideoAdResponse

    /**
     * Uses the v2 files path with a free-text query, unlike the v1 files listing filtered by asset
     * type.
     */
    @GET("/api/v2/files")
    fun archiveSearch(@Query("query") query: String?): ArchiveItems

    @GET("/api/v2/posts/{post_id}")
    fun getPost(@Path("post_id") postId: String): GetPostResponse

    /**
     * Each id from the vararg is sent as its own likeable_ids[] parameter, so one request checks
     * likes on several items of a single likeable type.
     */
    @GET("/api/v2/account/likes")
    fun getLike(@Query("likeable_type") likeableType: String, @Query("likeable_ids[]") vararg ids: Long): GetLikesResponse

    @GET("/api/v1/messages/unread_count")
    fun getUnreadMessagesCount(): MessagesUnreadCountResponse

    @GET("/api/v1/magazine_posts")
    fun retrieveMagazinePosts(): MagazineResponse

    /**
     * post_id is optional and is left off the query when null, so mentionables can be searched
     * without a post.
     */
    @GET("/api/v2/users/mentionables")
    fun searchMentionables(@Query("display_name") displayName: String, @Query("post_id") postId: String?): SearchResponse

    @GET("/api/v1/accounts")
    fun searchPeopleByName(@Query("display_name") displayName: String): SearchResponse

    @GET("/api/v2/hashtags")
    fun searchHashtags(@Query("text") text: String?): HashtagSearchResponse

    /**
     * text fills a path segment, so a hashtag with characters like slash or space depends on the
     * library's path encoding.
     */
    @GET("/api/v2/hashtags/{text}/posts")
    fun getPostsWithHashtag(@Path("text") text: String?): Posts

    @GET("/api/v1/music_albums/{music_album_id}/tracks")
    fun getMusicTracks(@Path("music_album_id") musicAlbumId: String): MusicTracks

    /**
     * Albums come back as ArchiveItems, the same type used for archive files, so album lists share
     * the archive model.
     */
    @GET("/api/v1/music_albums")
    fun getMusicAlbums(@Query("album_type") albumType: String): ArchiveItems

    /**
     * The album id is nullable here although it fills a path segment, which needs a value to build
     * the URL.
     */
    @GET("/api/v1/music_albums/{id}")
    fun getMusicAlbum(@Path("id") albumId: Long?): ArchiveItemWrapper

    @GET("/api/v2/mailing_lists")
    fun getMailingList(): GetMailingListResponse

    @GET("/api/v2/followed_hashtags")
    fun getFollowedHashtags(): HashTagFollowingResponse

    @GET("/api/v2/pubnub_publish_key")
    fun getPubnubPublishKey(): PubnubKeyResponse


    /**
     * Returns the raw Response because the caller only needs the status, not a converted body.
     */
    @DELETE("/api/v1/comments/{comment_id}")
    fun deleteComment(@Path("comment_id") commentId: String): Response

    /**
     * Unlike deleteComment, deleting a post yields a converted body of type
     * DeletePostCommentResponse.
     */
    @DELETE("/api/v1/posts/{post_id}")
    fun deletePost(@Path("post_id") postId: String): DeletePostCommentResponse

    @DELETE("/api/v1/posts/{post_id}/post_notification_block")
    fun deletePostNotificationBlock(@Path("post_id") postId: String): Response

    @DELETE("/api/v1/conversations/{conversation_id}/membership")
    fun leaveConversation(@Path("conversation_id") conversationId: String): Response

    /**
     * Counterpart of like on the same path; likeType selects the resource collection, so posts and
     * other likeable items share one pair of methods.
     */
    @DELETE("/api/v1/{likeType}/{post-id}/like")
    fun unlike(@Path("likeType") likeType: String, @Path("post-id") postId: String): Response

    /**
     * Ends the session and passes the device's registration_id as a query parameter, letting the
     * server tie the logout to that push registration.
     */
    @DELETE("/api/v1/session")
    fun logout(@Query("registration_id") registrationId: String): Response

    /**
     * Removes the follow that followHashTag adds with PUT on the same path.
     */
    @DELETE("/api/v2/hashtags/{text}/follow")
    fun unfollowHashTag(@Path("text") text: String?): Response

    /**
     * Removes the follow that followUser adds with PUT on the same path.
     */
    @DELETE("/api/v2/followed_users/{user_id}")
    fun unfollowUser(@Path("user_id") userId: String?): Response

    /**
     * Ends an existing friendship, whereas cancelFriendRequest withdraws one that has not been
     * accepted.
     */
    @DELETE("/api/v1/friendships/{id}")
    fun unFriendUser(@Path("id") id: String): Response

    @DELETE("/api/v1/friend_requests/{id}")
    fun cancelFriendRequest(@Path("id") id: String): Response



    /**
     * Sends the full set of notification blocks in one body; retrieveNotificationBlocksResponse
     * reads the same collection.
     */
    @POST("/api/v1/notification_blocks")
    fun updateNotificationBlocks(@Body notificationBlocksRequest: NotificationBlocksRequest): Response

    /**
     * These endpoints carry no payload of their own; the caller passes any object as dummy, which
     * the converter serializes so the request still has a body.
     */
    @POST("/api/v1/friend_requests/{id}/accept")
    fun acceptFriendRequest(@Path("id") id: String, @Body dummy: Any): Response

    @POST("/api/v1/friend_requests/{id}/ignore")
    fun ignoreFriendRequest(@Path("id") id: String, @Body dummy: Any): Response

    @POST("/api/v1/posts/{post_id}/post_notification_block")
    fun createPostNotificationBlock(@Path("post_id") postId: String, @Body dummy: Any): Response

    /**
     * Sent as a POST, so each call asks the server to create a share link rather than read a
     * stored one.
     */
    @POST("/api/v1/posts/{post_id}/post_share_links")
    fun getShareLink(@Path("post_id") postId: String, @Body dummy: Any) : PostShareLinkResponse

    @POST("/api/v1/posts")
    fun createPost(@Body request: CreatePostRequest): CreatePostResponse

    /**
     * The original post id goes in the path and the request body carries the repost's own content;
     * the result has the same type as createPost.
     */
    @POST("/api/v1/posts/{post-id}/repost")
    fun repost(@Path("post-id") postId: String, @Body request: RepostRequest): CreatePostResponse

    @POST("/api/v1/account/avatar")
    fun createAvatarRequest(@Body createAvatarRequest: CreateAvatarRequest): CreateAvatarResponse


    @POST("/api/v1/conversations")
    fun createConversation(@Body request: CreateConversationRequest): ConversationResponse

    @POST("/api/v1/conversations/{conversation_id}/messages")
    fun createMessage(@Path("conversation_id") conversationId: String, @Body request: CreateMessageRequest): MessageResponse

    /**
     * Three login routes exist: this one sends LoginParams as a converted body, loginFacebook
     * sends a Facebook request, and legacyLogin sends form fields.
     */
    @POST("/api/v1/sessions")
    fun login(@Body loginParams: LoginParams): LoginResponse

    @POST("/api/v1/facebook_sessions")
    fun loginFacebook(@Body loginFacebookRequest: LoginFacebookRequest): LoginResponse

    @FormUrlEncoded
    @POST("/api/v1/legacy_sessions")
    fun legacyLogin(@Field("name") userName: String, @Field("password") password: String): LoginResponse

    @POST("/api/v1/friend_requests")
    fun sendFriendRequest(@Body param: SendFriendRequestParams): SendFriendRequestResponse

    @POST("/api/v1/purchases/android")
    fun purchase(@Body request: PurchaseRequest): Response

    /**
     * Registration and sign-in with Google accept a nullable body, unlike the other register and
     * login methods.
     */
    @POST("/api/v2/google_accounts")
    fun googleRegisterUser(@Body request: GoogleRegisterRequest?): RegisterResponse

    @POST("/api/v2/google_sessions")
    fun googleSignIn(@Body request: GoogleSignInRequest?): LoginResponse

    @POST("/api/v1/accounts")
    fun register(@Body registerRequest: RegisterRequest): RegisterResponse

    /**
     * Creates an account for a user who has not signed up; the response type is shared with
     * register and the Facebook and Google registration calls.
     */
    @POST("/api/v1/anonymous_accounts")
    fun createAnonymousUser(@Body request: RegisterAnonymousUserRequest?): RegisterResponse

    @POST("/api/v1/device_tokens")
    fun registerForPush(@Body request: RegisterForPushRequest): Response

    @POST("/api/v1/facebook_accounts")
    fun registerFacebook(@Body request: RegisterFacebookRequest): RegisterResponse

    @POST("/api/v2/mailing_lists/{list_id}/registration")
    fun registerMailingList(@Path("list_id") listId: String, @Body dummy: Any): Response

    /**
     * Mirrors listComments: type and post-id pick the commentable item and the body holds the new
     * comment.
     */
    @POST("/api/v1/{type}/{post-id}/comments")
    fun createComment(@Path("type") type: String, @Path("post-id") postId: String, @Body request: CreateCommentRequest): CreateCommentResponse

    @POST("/api/v1/{likeType}/{post-id}/like")
    fun like(@Path("likeType") likeType: String, @Path("post-id") postId: String, @Body dummy: Any): CreateLikeResponse

    @POST("/api/v1/messages/{message_id}/mark_as_read")
    fun markMessageRead(@Path("message_id") messageId: String, @Body dummy: Any): Response

    @POST("/api/v1/posts/{id}/reports")
    fun reportPost(@Path("id") id: String, @Body request: ReportRequest): ReportWrapper

    @POST("/api/v1/comments/{id}/reports")
    fun reportComment(@Path("id") id: String, @Body request: ReportRequest): ReportWrapper

    /**
     * Returns IgnoreUserResponse, so the caller gets a converted body back instead of just a
     * status.
     */
    @POST("/api/v1/accounts/{user_id}/ignore")
    fun ignoreUser(@Path("user_id") userId: String, @Body dummy: Any): IgnoreUserResponse

    @POST("/api/v1/livestreams")
    fun createLivestream(@Body request: CreateLiveStreamRequest): CreateLivestreamResponse

    /**
     * Asks the server for upload parameters, which come back as S3UploadParameters.
     */
    @POST("/api/v1/federated_credentials")
    fun retrieveUploadParameters(@Body dummy: Any): S3UploadParameters

    @POST("/api/v1/passwords")
    fun requestPasswordReset(@Body passwordResetRequest: PasswordResetRequest): Response

    /**
     * Sends play records in one body and expects only a status back.
     */
    @POST("/api/v1/tracking/record_track_plays")
    fun recordTrackPlays(@Body request: RecordTrackPlaysRequest): Response


    /**
     * Returns the updated account as UserAccountResponse, the same type getUserAccount reads.
     */
    @PUT("/api/v1/account")
    fun updateUserAccount(@Body updateUserAccountRequest: UpdateUserAccountRequest): UserAccountResponse

    @PUT("/api/v1/livestreams/{livestream_id}")
    fun updateLivestream(@Path("livestream_id") livestreamId: String, @Body updateLivestreamRequest: UpdateLivestreamRequest): Response

    /**
     * Uses PUT, so following an already followed user repeats the same request; the body is only a
     * placeholder.
     */
    @PUT("/api/v2/followed_users/{user_id}")
    fun followUser(@Path("user_id") userId: String?, @Body dummy: Any): Response

    @PUT("/api/v2/hashtags/{text}/follow")
    fun followHashTag(@Path("text") text: String?, @Body dummy: Any): Response


    /**
     * PATCH sends a partial update of the account's legal document agreement; the body may be
     * null.
     */
    @PATCH("/api/v2/account/legal_document_agreement")
    fun reportLegalDocuments(@Body legal: LegalDocumentUpdateRequest?): Response

}
