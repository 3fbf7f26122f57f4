/*
 * Reads only the "Tipo" key of a JSON object into a String; every other key is ignored.
 */
package clubs.zerotwo.com.miclubapp.wrappers.hotel;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonProperty;

@JsonIgnoreProperties(ignoreUnknown = true)
public class ClubHotelResType {
    @JsonProperty("Tipo")
    public String type;
}
