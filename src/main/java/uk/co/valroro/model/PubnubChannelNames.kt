/*
 * Holds a prefix and a stored name for each streaming channel, along with a subscribe key.
 * getChannelName turns a StreamChannels.Channel constant into the full channel name by joining the
 * prefix to that channel's stored name.
 */
package uk.co.valroro.model

import uk.co.valroro.livestream.channels.StreamChannels

class PubnubChannelNames {
    private var channelControl: String? = null
    private var channelChat: String? = null
    private var channelPresence: String? = null
    private var channelLivestream: String? = null
    private var channelChatLimiter: String? = null
    val subscribeKey: String? = null
    private var prefix: String? = null

    fun getChannelName(channel: StreamChannels.Channel): String? {
        // Setting a null prefix to an empty string keeps the literal text "null" out of every
        // returned name, and the change persists for later calls.
        if (prefix == null) prefix = ""
        // With no else branch, every constant of StreamChannels.Channel needs its own case here.
        return when (channel) {
            StreamChannels.Channel.CONTROL -> prefix + channelControl
            StreamChannels.Channel.CHAT -> prefix + channelChat
            StreamChannels.Channel.PRESENCE -> prefix + channelPresence
            StreamChannels.Channel.LIVESTREAM -> prefix + channelLivestream
        }
    }

    override fun toString(): String {
        return "channelControl='$channelControl', channelChat='$channelChat', channelPresence='$channelPresence', channelLivestream='$channelLivestream', channelLimiter='$channelChatLimiter', subscribeKey=$subscribeKey, prefix=$prefix"
    }

}
