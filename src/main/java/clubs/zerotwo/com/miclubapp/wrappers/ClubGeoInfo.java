/*
 * Holds a latitude and longitude read from JSON, kept as strings without parsing; unknown keys are
 * ignored.
 */
package clubs.zerotwo.com.miclubapp.wrappers;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonProperty;

@JsonIgnoreProperties(ignoreUnknown = true)
public class ClubGeoInfo {
    @JsonProperty("Latitud")
    public String latitude;
    @JsonProperty("Longitud")
    public String longitude;
}
