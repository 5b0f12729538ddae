package uk.co.valroro.model

import uk.co.valroro.r.a.c_2

class PubnubChannelNames {
    private var channelControl: String? = null
    private var channelChat: String? = null
    private var channelPresence: String? = null
    private var channelLivestream: String? = null
    private var channelChatLimiter: String? = null
    val subscribeKey: String? = null
    private var prefix: String? = null

    fun getChannelName(channel: c_2.a_2): String? {
        // Stored as "" so a missing prefix does not appear as "null" in channel names.
        if (prefix == null) prefix = ""
        // With no else branch, every constant of c_2.a_2 needs its own case here.
        return when (channel) {
            c_2.a_2.CONTROL -> prefix + channelControl
            c_2.a_2.CHAT -> prefix + channelChat
            c_2.a_2.PRESENCE -> prefix + channelPresence
            c_2.a_2.LIVESTREAM -> prefix + channelLivestream
        }
    }

    override fun toString(): String {
        return "channelControl='$channelControl', channelChat='$channelChat', channelPresence='$channelPresence', channelLivestream='$channelLivestream', channelLimiter='$channelChatLimiter', subscribeKey=$subscribeKey, prefix=$prefix"
    }

}
