/*
 * Jackson target that reads the "Fechas" value as an array of arrays, each inner array becoming
 * its own ClubResDateElement list.
 */
package clubs.zerotwo.com.miclubapp.wrappers.reservations;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonProperty;

import java.util.List;

@JsonIgnoreProperties(ignoreUnknown = true)
public class ClubResService {
    @JsonProperty("Fechas")
    public List<List<ClubResDateElement>> dateElements;
}
