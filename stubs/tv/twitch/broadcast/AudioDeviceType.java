// Stand-in for the streaming SDK (broadcasting, unavailable here): the audio devices whose volume can be set.
package tv.twitch.broadcast;

/**
 * The audio devices of a broadcast: the game's playback and the microphone.
 */
public enum AudioDeviceType {
    TTV_PLAYBACK_DEVICE,
    TTV_RECORDER_DEVICE
}
