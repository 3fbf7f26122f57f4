package clubs.zerotwo.com.miclubapp.wrappers.localnotifications;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonProperty;

@JsonIgnoreProperties(ignoreUnknown = true)
public class ClubLocalNotification {
    @JsonProperty("IDNotificacion")
    public String idNotification;

    /**
     * The value sent back when the notification is flagged: its id.
     */
    public String getNotificationValue() {
        return idNotification;
    }
}
