/*
 * Jackson maps the six named keys of a contact-register history record onto String fields,
 * ignoring any other key.
 */
package clubs.zerotwo.com.miclubapp.wrappers.contactRegister;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonProperty;

@JsonIgnoreProperties(ignoreUnknown = true)
public class ClubHistoryContactRegister {
    @JsonProperty("IDRegistroContacto")
    public String id;
    /**
     * Date and hour arrive as separate strings and are not parsed here.
     */
    @JsonProperty("Fecha")
    public String date;
    @JsonProperty("Hora")
    public String hour;
    @JsonProperty("Contactos")
    public String textContacts;
    @JsonProperty("DatosExtra")
    public String extraData;
    @JsonProperty("Descripcion")
    public String description;
}
