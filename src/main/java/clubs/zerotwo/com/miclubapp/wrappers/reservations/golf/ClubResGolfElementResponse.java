/*
 * Jackson target that keeps only the "Elementos" array, read as a ClubGolResHourTeeElement list in
 * response; all other keys are dropped.
 */
package clubs.zerotwo.com.miclubapp.wrappers.reservations.golf;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonProperty;

import java.util.List;

@JsonIgnoreProperties(ignoreUnknown = true)
public class ClubResGolfElementResponse {
    @JsonProperty("Elementos")
    public List<ClubGolResHourTeeElement> response;
}
