/*
 * Part of the stand-in for the app's API server (see ApiServer): friends, friend requests, people
 * search, conversations and their messages.
 *
 * The app names a friend request by the other member's user id (AcceptFriendRequestService and
 * IgnoreFriendRequestService send the sender's id, and the requests list removes the row by that
 * id), so a request's id here is its sender's user id: a pending request is unique per pair.
 */
package stubserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.time.Instant;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * Keeps friendships, friend requests and conversations in memory, and registers their signed-in
 * routes on the server through install, which must run before other endpoints read current.
 * Accepting a request adds each member to the other's friend set, and unfriending removes both
 * sides. Conversation and message ids come from the store's single counter, so lastActivity can
 * rank conversations by their newest message id, or by their own id when they are empty. Unread
 * counts compare message ids against each member's last-read id, which rises when that member
 * sends a message or calls mark_as_read. The friendship, friend request, conversation and message
 * lists are sliced by page.
 */
final class SocialEndpoints {

  private static final int PER_PAGE = 25;

  /** A friend request from sender to receiver; pending until accepted or ignored. */
  static final class Request {
    final long senderId;
    final long receiverId;
    String state = "pending";

    Request(long senderId, long receiverId) {
      this.senderId = senderId;
      this.receiverId = receiverId;
    }
  }

  static final class Conversation {
    final long id;
    /** Member id to the id of the last message that member read (0: none). */
    final Map<Long, Long> members = new LinkedHashMap<>();
    final List<Message> messages = new ArrayList<>();

    Conversation(long id) {
      this.id = id;
    }
  }

  static final class Message {
    final long id;
    final long senderId;
    final String content;
    final String publishedAt = Instant.now().toString();

    Message(long id, long senderId, String content) {
      this.id = id;
      this.senderId = senderId;
      this.content = content;
    }
  }

  private final Store store;
  /** Each member's friends' ids. */
  private final Map<Long, Set<Long>> friends = new HashMap<>();
  private final List<Request> requests = new ArrayList<>();
  private final Map<Long, Conversation> conversations = new LinkedHashMap<>();

  private SocialEndpoints(Store store) {
    this.store = store;
  }

  /** The running server's friendships, for other areas' endpoints that show a member. */
  static SocialEndpoints current;

  static void install(ApiServer server) {
    SocialEndpoints s = current = new SocialEndpoints(server.store);

    server.signedIn("GET", "/api/v1/friendships", call -> {
      List<JsonObject> items = new ArrayList<>();
      for (long id : s.friendsOf(call.user.id)) {
        JsonObject item = new JsonObject();
        item.add("friend", s.participant(call.user, s.store.users.get(id)));
        items.add(item);
      }
      return ApiServer.Reply.ok(page(call, "friendships", items));
    });

    server.signedIn("DELETE", "/api/v1/friendships/{id}", call -> {
      long other = id(call.path.get("id"));
      if (!s.friendsOf(call.user.id).remove(other)) {
        return ApiServer.Reply.error(404, "Not a friend");
      }
      s.friendsOf(other).remove(call.user.id);
      return ApiServer.Reply.ok(new JsonObject());
    });

    server.signedIn("GET", "/api/v1/friend_requests", call -> {
      String direction = call.query.getOrDefault("direction", "incoming");
      String state = call.query.getOrDefault("state", "pending");
      List<JsonObject> items = new ArrayList<>();
      for (Request r : s.requests) {
        long mine = "outgoing".equals(direction) ? r.senderId : r.receiverId;
        if (mine == call.user.id && r.state.equals(state)) {
          items.add(s.request(call.user, r));
        }
      }
      JsonObject o = page(call, "friend_requests", items);
      o.addProperty("total_count", items.size());
      return ApiServer.Reply.ok(o);
    });

    server.signedIn("POST", "/api/v1/friend_requests", call -> {
      JsonObject body = call.json();
      Store.User receiver = body.has("receiver_id")
          ? s.store.users.get(body.get("receiver_id").getAsLong()) : null;
      if (receiver == null) {
        return ApiServer.Reply.error(404, "No such member");
      }
      if (receiver == call.user) {
        return ApiServer.Reply.error(422, "You can't befriend yourself");
      }
      if (s.friendsOf(call.user.id).contains(receiver.id)) {
        return ApiServer.Reply.error(422, "Already friends");
      }
      if (s.pending(call.user.id, receiver.id) != null || s.pending(receiver.id, call.user.id) != null) {
        return ApiServer.Reply.error(422, "A friend request is already pending");
      }
      Request r = new Request(call.user.id, receiver.id);
      s.requests.add(r);
      JsonObject o = new JsonObject();
      o.add("friend_request", s.request(call.user, r));
      return ApiServer.Reply.ok(o);
    });

    server.signedIn("POST", "/api/v1/friend_requests/{id}/accept", call -> {
      Request r = s.pending(id(call.path.get("id")), call.user.id);
      if (r == null) {
        return ApiServer.Reply.error(404, "No pending friend request");
      }
      r.state = "accepted";
      s.friendsOf(r.senderId).add(r.receiverId);
      s.friendsOf(r.receiverId).add(r.senderId);
      return ApiServer.Reply.ok(new JsonObject());
    });

    server.signedIn("POST", "/api/v1/friend_requests/{id}/ignore", call -> {
      Request r = s.pending(id(call.path.get("id")), call.user.id);
      if (r == null) {
        return ApiServer.Reply.error(404, "No pending friend request");
      }
      r.state = "ignored";
      return ApiServer.Reply.ok(new JsonObject());
    });

    // Cancels the member's own pending request to the member with that id.
    server.signedIn("DELETE", "/api/v1/friend_requests/{id}", call -> {
      Request r = s.pending(call.user.id, id(call.path.get("id")));
      if (r == null) {
        return ApiServer.Reply.error(404, "No pending friend request");
      }
      s.requests.remove(r);
      return ApiServer.Reply.ok(new JsonObject());
    });

    // People search: members whose display name holds the text, the searcher left out.
    server.signedIn("GET", "/api/v1/accounts", call -> {
      String name = call.query.getOrDefault("display_name", "").trim().toLowerCase();
      JsonArray users = new JsonArray();
      if (!name.isEmpty()) {
        for (Store.User u : s.store.users.values()) {
          if (u != call.user && u.displayName != null && u.displayName.toLowerCase().contains(name)) {
            users.add(s.participant(call.user, u));
          }
        }
      }
      JsonObject o = new JsonObject();
      o.add("users", users);
      return ApiServer.Reply.ok(o);
    });

    server.signedIn("GET", "/api/v1/conversations", call -> {
      List<JsonObject> items = new ArrayList<>();
      List<Conversation> newestFirst = new ArrayList<>(s.conversations.values());
      newestFirst.sort((a, b) -> Long.compare(s.lastActivity(b), s.lastActivity(a)));
      for (Conversation c : newestFirst) {
        if (c.members.containsKey(call.user.id)) {
          items.add(s.conversation(call.user, c));
        }
      }
      return ApiServer.Reply.ok(page(call, "conversations", items));
    });

    server.signedIn("GET", "/api/v1/conversations/{conversation_id}", call -> {
      Conversation c = s.mine(call);
      if (c == null) {
        return ApiServer.Reply.error(404, "No such conversation");
      }
      JsonObject o = new JsonObject();
      o.add("conversation", s.conversation(call.user, c));
      return ApiServer.Reply.ok(o);
    });

    // A conversation with friends; the same set of members gets their existing conversation.
    server.signedIn("POST", "/api/v1/conversations", call -> {
      JsonObject body = call.json();
      Set<Long> members = new LinkedHashSet<>();
      members.add(call.user.id);
      if (body.has("user_ids") && body.get("user_ids").isJsonArray()) {
        for (JsonElement e : body.getAsJsonArray("user_ids")) {
          long other = e.getAsLong();
          if (!s.friendsOf(call.user.id).contains(other)) {
            return ApiServer.Reply.error(422, "You can only message friends");
          }
          members.add(other);
        }
      }
      if (members.size() < 2) {
        return ApiServer.Reply.error(422, "Choose at least one friend");
      }
      Conversation found = null;
      for (Conversation c : s.conversations.values()) {
        if (c.members.keySet().equals(members)) {
          found = c;
        }
      }
      if (found == null) {
        found = new Conversation(s.store.newId());
        for (long id : members) {
          found.members.put(id, 0L);
        }
        s.conversations.put(found.id, found);
      }
      JsonObject o = new JsonObject();
      o.add("conversation", s.conversation(call.user, found));
      return ApiServer.Reply.ok(o);
    });

    server.signedIn("DELETE", "/api/v1/conversations/{conversation_id}/membership", call -> {
      Conversation c = s.mine(call);
      if (c == null) {
        return ApiServer.Reply.error(404, "No such conversation");
      }
      if (c.members.size() <= 2) {
        return ApiServer.Reply.error(422, "A conversation of two can't be left");
      }
      c.members.remove(call.user.id);
      return ApiServer.Reply.ok(new JsonObject());
    });

    // Newest first, as MessagesService expects (it reverses them for the screen).
    server.signedIn("GET", "/api/v1/conversations/{conversation_id}/messages", call -> {
      Conversation c = s.mine(call);
      if (c == null) {
        return ApiServer.Reply.error(404, "No such conversation");
      }
      List<JsonObject> items = new ArrayList<>();
      for (int i = c.messages.size() - 1; i >= 0; i--) {
        items.add(s.message(call.user, c.messages.get(i)));
      }
      return ApiServer.Reply.ok(page(call, "messages", items));
    });

    server.signedIn("POST", "/api/v1/conversations/{conversation_id}/messages", call -> {
      Conversation c = s.mine(call);
      if (c == null) {
        return ApiServer.Reply.error(404, "No such conversation");
      }
      String content = SessionEndpoints.string(call.json(), "content");
      if (content == null || content.trim().isEmpty()) {
        return ApiServer.Reply.error(400, "A message needs content");
      }
      Message m = new Message(s.store.newId(), call.user.id, content);
      c.messages.add(m);
      c.members.put(call.user.id, m.id);
      JsonObject o = new JsonObject();
      o.add("message", s.message(call.user, m));
      return ApiServer.Reply.ok(o);
    });

    server.signedIn("POST", "/api/v1/messages/{message_id}/mark_as_read", call -> {
      long messageId = id(call.path.get("message_id"));
      for (Conversation c : s.conversations.values()) {
        for (Message m : c.messages) {
          if (m.id == messageId && c.members.containsKey(call.user.id)) {
            c.members.put(call.user.id, Math.max(c.members.get(call.user.id), messageId));
            return ApiServer.Reply.ok(new JsonObject());
          }
        }
      }
      return ApiServer.Reply.error(404, "No such message");
    });

    server.signedIn("GET", "/api/v1/messages/unread_count", call -> {
      JsonObject o = new JsonObject();
      o.addProperty("unread_count", s.unreadMessages(call.user.id));
      return ApiServer.Reply.ok(o);
    });
  }

  /** The member's unread messages over all their conversations. */
  int unreadMessages(long userId) {
    int unread = 0;
    for (Conversation c : conversations.values()) {
      if (c.members.containsKey(userId)) {
        unread += unread(userId, c);
      }
    }
    return unread;
  }

  /** The friend requests waiting on the member. */
  int pendingRequests(long userId) {
    int n = 0;
    for (Request r : requests) {
      if (r.receiverId == userId && r.state.equals("pending")) {
        n++;
      }
    }
    return n;
  }

  private Set<Long> friendsOf(long userId) {
    return friends.computeIfAbsent(userId, k -> new LinkedHashSet<>());
  }

  private Request pending(long senderId, long receiverId) {
    for (Request r : requests) {
      if (r.senderId == senderId && r.receiverId == receiverId && r.state.equals("pending")) {
        return r;
      }
    }
    return null;
  }

  private Conversation mine(ApiServer.Call call) {
    Conversation c = conversations.get(id(call.path.get("conversation_id")));
    return c != null && c.members.containsKey(call.user.id) ? c : null;
  }

  private long lastActivity(Conversation c) {
    return c.messages.isEmpty() ? c.id : c.messages.get(c.messages.size() - 1).id;
  }

  private int unread(long userId, Conversation c) {
    int n = 0;
    for (Message m : c.messages) {
      if (m.senderId != userId && m.id > c.members.get(userId)) {
        n++;
      }
    }
    return n;
  }

  /** A member as the viewer sees them (Participant). */
  JsonObject participant(Store.User viewer, Store.User u) {
    JsonObject o = new JsonObject();
    o.addProperty("id", u.id);
    o.addProperty("display_name", u.displayName);
    if (u.avatarUrl != null) {
      JsonObject avatar = new JsonObject();
      avatar.addProperty("url", u.avatarUrl);
      o.add("avatar", avatar);
    }
    String relationship;
    if (u == viewer) {
      relationship = "self";
    } else if (friendsOf(viewer.id).contains(u.id)) {
      relationship = "friend";
    } else if (pending(viewer.id, u.id) != null) {
      relationship = "outgoing_friend_request";
    } else if (pending(u.id, viewer.id) != null) {
      relationship = "incoming_friend_request";
    } else {
      relationship = "no_relation";
    }
    o.addProperty("relationship", relationship);
    o.addProperty("is_self", u == viewer);
    o.addProperty("accepts_friend_requests", true);
    o.addProperty("verified", false);
    return o;
  }

  private JsonObject request(Store.User viewer, Request r) {
    JsonObject o = new JsonObject();
    o.addProperty("id", r.senderId == viewer.id ? r.receiverId : r.senderId);
    o.add("sender", participant(viewer, store.users.get(r.senderId)));
    o.add("receiver", participant(viewer, store.users.get(r.receiverId)));
    return o;
  }

  private JsonObject conversation(Store.User viewer, Conversation c) {
    JsonObject o = new JsonObject();
    o.addProperty("id", c.id);
    JsonArray memberships = new JsonArray();
    for (Map.Entry<Long, Long> member : c.members.entrySet()) {
      JsonObject m = new JsonObject();
      m.add("user", participant(viewer, store.users.get(member.getKey())));
      m.addProperty("last_read_message_id", member.getValue());
      memberships.add(m);
    }
    o.add("memberships", memberships);
    o.addProperty("leavable", c.members.size() > 2);
    o.addProperty("unread_messages_count", unread(viewer.id, c));
    return o;
  }

  private JsonObject message(Store.User viewer, Message m) {
    JsonObject o = new JsonObject();
    o.addProperty("id", m.id);
    o.addProperty("content", m.content);
    o.addProperty("published_at", m.publishedAt);
    o.add("sender", participant(viewer, store.users.get(m.senderId)));
    return o;
  }

  /** One page of items under the key, with meta.next_page while more follow. */
  private static JsonObject page(ApiServer.Call call, String key, List<JsonObject> items) {
    int page = number(call.query.get("page"), 1);
    int perPage = number(call.query.get("per_page"), PER_PAGE);
    int from = Math.min((page - 1) * perPage, items.size());
    int to = Math.min(from + perPage, items.size());
    JsonObject o = new JsonObject();
    o.add(key, Store.array(items.subList(from, to)));
    JsonObject meta = new JsonObject();
    if (to < items.size()) {
      meta.addProperty("next_page", page + 1);
    }
    o.add("meta", meta);
    return o;
  }

  private static int number(String value, int fallback) {
    try {
      int n = Integer.parseInt(value);
      return n > 0 ? n : fallback;
    } catch (NumberFormatException | NullPointerException e) {
      return fallback;
    }
  }

  private static long id(String value) {
    try {
      return Long.parseLong(value);
    } catch (NumberFormatException e) {
      return -1;
    }
  }
}
