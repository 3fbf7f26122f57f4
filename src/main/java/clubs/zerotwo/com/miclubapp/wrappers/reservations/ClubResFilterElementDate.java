/*
 * Jackson target that keeps only the string values of "IDFiltro" and "TipoBusqueda"; any other key
 * in the object is ignored.
 */
package clubs.zerotwo.com.miclubapp.wrappers.reservations;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonProperty;

@JsonIgnoreProperties(ignoreUnknown = true)
public class ClubResFilterElementDate {
    @JsonProperty("IDFiltro")
    public String id;
    @JsonProperty("TipoBusqueda")
    public String typeSearch;
}
