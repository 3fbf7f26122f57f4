/*
 * Reads the "Notificaciones" array into a list of ClubFlagLocalNotification, which declares no
 * fields, so each element carries no data.
 */
package clubs.zerotwo.com.miclubapp.wrappers.localnotifications;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonProperty;

import java.util.List;

@JsonIgnoreProperties(ignoreUnknown = true)
public class ClubResponseFlagNotification {
    @JsonProperty("Notificaciones")
    public List<ClubFlagLocalNotification> respNot;
}
