/*
 * Jackson target that keeps only the "Horas" array, as a list of ClubResHour in the field
 * response; other keys are ignored.
 */
package clubs.zerotwo.com.miclubapp.wrappers.reservations;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonProperty;

import java.util.List;

@JsonIgnoreProperties(ignoreUnknown = true)
public class ClubResHourResponse {
    @JsonProperty("Horas")
    public List<ClubResHour> response;
}
