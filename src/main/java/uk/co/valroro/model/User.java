/*
 * Holds a user profile as filled in by Gson and derives permissions from its role and its
 * accessible wall keys. The posting, reposting and streaming checks combine the role,
 * accessibleWalls and each wall's fan flag. Avatar display prefers a transient local media URL
 * over the avatar image. save writes the whole object as JSON under "UserData" in a private
 * preferences file named after the class, and load reads that entry back. Equality and hashing use
 * only the id.
 */
package uk.co.valroro.model;

import android.content.Context;
import android.content.SharedPreferences;
import android.widget.ImageView;

import com.google.gson.Gson;
import com.google.gson.annotations.SerializedName;

import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

import uk.co.valroro.api.response.AgreedLegal;
import uk.co.valroro.application.DiscipleApplication;
import uk.co.valroro.helpers.navmenu.UiSectionManager;
import uk.co.valroro.helpers.navmenu.UiSectionWall;
import uk.co.valroro.image.ImageStyle;
import uk.co.valroro.logging.Logger2;

public class User implements Displayable, WithDisplayName, WithId {

    public enum RoleType {
        @SerializedName("anonymous") ANONYMOUS("anonymous"),
        @SerializedName("user") USER("user"),
        @SerializedName("contributor") CONTRIBUTOR("contributor"),
        @SerializedName("artist") ARTIST("artist"),
        @SerializedName("manager") MANAGER("manager"),
        @SerializedName("moderator") MODERATOR("moderator"),
        @SerializedName("administrator") ADMINISTRATOR("administrator");

        private String name;
        RoleType(String name) { this.name = name; }
    }

    protected long id;
    protected String email;
    protected String facebookUid;
    protected String displayName;
    protected PostImage avatar;
    protected RoleType role;
    protected boolean canPush;
    protected boolean accepts_friend_requests;
    protected boolean followed;
    protected boolean followable;
    protected Relationship relationship;
    protected List<String> accessibleWalls;
    protected boolean verified;
    /**
     * Starts as the empty string, but Gson can overwrite it with null from JSON, which is why the
     * getter normalises it.
     */
    protected String pubnubPublishKey = "";

    protected boolean emailConfirmationRequired;
    protected boolean emailConfirmed;

    @SerializedName("agreed_legal")
    protected AgreedLegal agreedLegal;

    @SerializedName("trial_taken")
    protected boolean trialTaken;

    /**
     * Marked transient, so Gson neither saves it nor loads it. After load() it stays null, and
     * display() then falls back to the avatar.
     */
    private transient String localMediaUrl;

    /**
     * Copies the public profile fields into a Participant. Email, role and wall access are not
     * carried over.
     */
    public Participant convertToParticipant(){
        return new Participant(id, displayName, avatar, relationship, accepts_friend_requests, followed,followable, verified);
    }

    public long getId() {
        return id;
    }

    public String getIdString() {
        return String.valueOf(getId());
    }

    public String getEmail() {
        return email;
    }

    @Override
    public CharSequence getDisplayName() {
        return displayName;
    }

    @Override
    public void display(ImageView view) {
        // Assumes avatar is non-null, and dereferences it without a check.
        avatar.displayRounded(view);
    }

    public void display(ImageView view, float width, ImageStyle style) {
        Logger2.logEmpty();

        // A local media URL, when set, takes priority over the server avatar.
        if (localMediaUrl != null) {
            DiscipleApplication.getPreferences().displayImage(localMediaUrl, view, style);
        } else {
            avatar.display(view, width, style);
        }
    }

    public PostImage getImage(){
        return avatar;
    }

    public String getFacebookUid() {
        return facebookUid;
    }

    private static SharedPreferences getSprefs(Context context) {
        // Uses the class name as the preferences file name, so save() and load() always share the
        // same file.
        return context.getSharedPreferences(User.class.getName(), Context.MODE_PRIVATE);
    }

    public boolean canPostOnWall(UiSectionWall wall) {
        if (wall != null) {
            // Fan walls accept posts from any user. Other walls need their JSON key name to appear
            // exactly in accessibleWalls.
            if (wall.isFan()) return true;
            if (accessibleWalls != null && accessibleWalls.size() > 0) {
                for (String accessibleWall : accessibleWalls) {
                    if (wall.getJsonKeyName().equals(accessibleWall)) return true;
                }
            }
        }
        return false;
    }

    public boolean canRepostOnWall(UiSectionWall wall) {
        if (wall != null){
            // Unlike posting, reposting is refused on fan walls outright. A non-fan wall qualifies
            // only when its key is in accessibleWalls.
            if(!wall.isFan()){
                if (accessibleWalls != null && accessibleWalls.size() > 0) {
                    for (String accessibleWall : accessibleWalls) {
                        if (wall.getJsonKeyName().equals(accessibleWall)) return true;
                    }
                }
            }
        }
        return false;
    }

    public boolean canPush() {
        return canPush;
    }

    public boolean isArtist() {
        // Both CONTRIBUTOR and ARTIST count as artists. A null role gives false.
        return role == RoleType.CONTRIBUTOR || role == RoleType.ARTIST;
    }

    public boolean canEnterArtistMainScreen() {
        return isArtist() || canStream();
    }

    public boolean canStream() {
        // The role must be non-null, because a switch on a null enum throws NullPointerException.
        // Only ADMINISTRATOR and ARTIST may stream.
        switch (role) {
            case ADMINISTRATOR:
            case ARTIST:
                return true;
            default:
                return false;
        }
    }

    public boolean canRepost(Post post, UiSectionManager sectionManager) {
        UiSectionWall originalWall = sectionManager.getWallUiSection(post.wall);
        List<UiSectionWall> destinationWallList = sectionManager.getAvailableWallsForRepost(this);
        // A repost needs all of these: the post's wall is known, the user is an artist, that wall
        // is a fan wall, and at least one destination wall is returned for this user.
        return (originalWall != null
                && isArtist()
                && originalWall.isFan()
                && destinationWallList != null
                && destinationWallList.size() > 0);
    }

    public void save(Context context) {
        Logger2.logEmpty();
        Gson gson = new Gson();
        // commit() writes synchronously on the calling thread. Transient fields such as
        // localMediaUrl are left out of the stored JSON.
        getSprefs(context).edit().putString("UserData", gson.toJson(this)).commit();
    }

    public static User load(Context context) {
        Logger2.logEmpty();
        SharedPreferences sprefs = getSprefs(context);
        Gson gson = new Gson();
        // With no "UserData" entry, the result of generateTransitionJson is what Gson parses.
        // Callers must therefore be ready for load to return null.
        String userData = sprefs.getString("UserData", null);
        if(userData == null) {
            userData = generateTransitionJson(sprefs);
        }

        User user = gson.fromJson(userData, User.class);
        return user;
    }

    private static String generateTransitionJson(SharedPreferences sprefs) {
        JSONObject transitionUser = new JSONObject();
        try {
            // Reads separately stored preference keys, defaulting to 0, null, false or the empty
            // string, into JSON properties named after the fields.
            transitionUser.put("id", sprefs.getLong("id", 0));
            transitionUser.put("email", sprefs.getString("email", null));
            transitionUser.put("displayName", sprefs.getString("displayName", null));
            transitionUser.put("trialTaken",sprefs.getBoolean("trial_taken", false));
            transitionUser.put("avatar", new Gson().fromJson(sprefs.getString("image_url_key", null), PostImage.class));
            transitionUser.put("localMediaUrl", sprefs.getString("local_media_url", null));
            transitionUser.put("bornAt",sprefs.getString("born_at",null));
            transitionUser.put("role",sprefs.getString("ROLE",""));
            transitionUser.put("canPush",sprefs.getBoolean("can_push", false));
            transitionUser.put("verified", sprefs.getBoolean("verified", false));
            transitionUser.put("emailConfirmationRequired", sprefs.getBoolean("email_confirmation_required",false));
            transitionUser.put("emailConfirmed", sprefs.getBoolean("email_confirmed",false));
        }catch (JSONException jx){
            // A JSONException stops filling the object at the failing key and is only counted
            // through the logger.
            Logger2.countFromCaller(jx.getMessage());
        }
        return null;
    }

    @Override
    public String toString() {
        return "User{" +
                "email='" + email + '\'' +
                ", displayName='" + displayName + '\'' +
                '}';
    }

    public boolean checkEmailConfirmed(Configuration configuration) {
        // Confirmation is waived entirely when a configuration is given and has the feature
        // disabled. A null configuration falls through to the user's own flags.
        if(null != configuration && !configuration.isEmailConfirmationEnabled()) return true;
        // Returns false only when confirmation is required and not yet done. For example,
        // required=true with confirmed=false gives false, and required=false gives true whatever
        // the confirmed flag says.
        return !isEmailConfirmationRequired() || (isEmailConfirmationRequired() && isEmailConfirmed());
    }

    public boolean isTrialTaken() {
        return trialTaken;
    }

    public void setPubnubPublishKey(String pubnubPublishKey) {
        this.pubnubPublishKey = pubnubPublishKey;
    }

    public String getPubnubPublishKey() {
        // Replaces a null key with the empty string, so this getter never returns null.
        if (pubnubPublishKey == null){
            pubnubPublishKey = "";
        }
        return pubnubPublishKey;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;

        User user = (User) o;

        // Two users are equal when they share an id, whatever their other fields hold.
        if (id != user.id) return false;

        return true;
    }

    @Override
    public int hashCode() {
        // Folds the 64-bit id into 32 bits by XORing its high half into its low half, which
        // matches equals() on id.
        return (int) (id ^ (id >>> 32));
    }

    public boolean isVerified() {
        return verified;
    }

    public boolean isEmailConfirmationRequired() {
        return emailConfirmationRequired;
    }

    public boolean isEmailConfirmed() {
        return emailConfirmed;
    }

    public AgreedLegal getAgreedLegal() {
        return agreedLegal;
    }

    /**
     * Lets a caller supply a different way of obtaining the user than the static load().
     */
    public interface UserLoader {
        User load(Context context);
    }
}
