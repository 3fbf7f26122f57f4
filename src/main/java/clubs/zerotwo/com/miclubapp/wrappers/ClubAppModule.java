package clubs.zerotwo.com.miclubapp.wrappers;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonProperty;

/**
 * A module of the app's menu or centre; a row of the app_module table.
 */
@JsonIgnoreProperties(ignoreUnknown = true)
public class ClubAppModule {
    @JsonProperty("IDModulo")
    public String id;
    @JsonProperty("Nombre")
    public String name;
    @JsonProperty("Icono")
    public String icon;
    @JsonProperty("Orden")
    public int position;
    public int typeSection;
    @JsonProperty("Tipo")
    public String typeModule;
    @JsonProperty("TieneSubmodulos")
    public String hasSubmodules;
    @JsonProperty("MostrarBadge")
    public String showBadgeNotification;
}
