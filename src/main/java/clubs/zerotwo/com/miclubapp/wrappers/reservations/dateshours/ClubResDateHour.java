/*
 * Jackson target that keeps only the "Horas" array, as a list of ClubResDateHours; other keys in
 * the object are skipped.
 */
package clubs.zerotwo.com.miclubapp.wrappers.reservations.dateshours;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonProperty;

import java.util.List;

@JsonIgnoreProperties(ignoreUnknown = true)
public class ClubResDateHour {
    @JsonProperty("Horas")
    public List<ClubResDateHours> hours;
}
