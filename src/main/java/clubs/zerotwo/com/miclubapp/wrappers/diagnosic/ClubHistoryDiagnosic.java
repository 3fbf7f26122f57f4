/*
 * Jackson maps the five named keys of a diagnostic history record onto String fields, ignoring any
 * other key.
 */
package clubs.zerotwo.com.miclubapp.wrappers.diagnosic;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonProperty;

@JsonIgnoreProperties(ignoreUnknown = true)
public class ClubHistoryDiagnosic {
    @JsonProperty("IDDiagnostico")
    public String id;
    /**
     * Date and hour stay separate, unparsed strings.
     */
    @JsonProperty("Fecha")
    public String date;
    @JsonProperty("Hora")
    public String hour;
    @JsonProperty("DatosExtra")
    public String extraData;
    @JsonProperty("Descripcion")
    public String description;
}
