/*
 * Jackson target that keeps only the "Elementos" array, read as a list of ClubRaffleElement; every
 * other key is ignored.
 */
package clubs.zerotwo.com.miclubapp.wrappers.raffleReservations;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonProperty;

import java.util.List;

@JsonIgnoreProperties(ignoreUnknown = true)
public class ClubRaffleElementsResponse {
    @JsonProperty("Elementos")
    public List<ClubRaffleElement> elements;
}
