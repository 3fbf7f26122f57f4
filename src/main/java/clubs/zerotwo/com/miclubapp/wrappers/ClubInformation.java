/*
 * Jackson maps the club's start-up JSON onto these public fields by the service's key names.
 * Absent keys leave fields null, and unknown keys are dropped.
 */
package clubs.zerotwo.com.miclubapp.wrappers;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonProperty;

import java.util.List;

/**
 * The club's parameters sent at start-up: its name and colour, splashes, location and modules.
 */
@JsonIgnoreProperties(ignoreUnknown = true)
public class ClubInformation {
    @JsonProperty("Nombre")
    public String name;
    @JsonProperty("Color")
    public String colorClub;
    @JsonProperty("LabelLoginHandicap")
    public String labelLoginHandicap;
    @JsonProperty("Splash")
    public List<ClubSplash> splashes;
    @JsonProperty("Geo")
    public ClubGeoInfo geoInfo;
    /**
     * Menu and centre modules share one type; only the JSON key they arrive under tells them
     * apart.
     */
    @JsonProperty("ModulosMenu")
    public List<ClubAppModule> appDrawerModules;
    @JsonProperty("ModulosCentro")
    public List<ClubAppModule> appCenterModules;
}
