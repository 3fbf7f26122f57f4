/*
 * Jackson fills the public fields from the JSON keys named in each @JsonProperty; because unknown
 * keys are ignored, extra columns the service sends do not make the read fail.
 */
package clubs.zerotwo.com.miclubapp.wrappers;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonProperty;

/**
 * The member logged in, as the service sends it; its fields are the member table's columns.
 */
@JsonIgnoreProperties(ignoreUnknown = true)
public class ClubMember {
    /**
     * All fields are Strings, so ids, codes and flags stay as text, and any parsing is left to the
     * code that reads them.
     */
    @JsonProperty("IDSocio")
    public String idMember;
    @JsonProperty("IDClub")
    public String idClub;
    @JsonProperty("Nombre")
    public String memberName;
    @JsonProperty("Beneficiario")
    public String beneficiary;
    @JsonProperty("Accion")
    public String number;
    @JsonProperty("CodigoBarras")
    public String barCode;
    @JsonProperty("Foto")
    public String photo;
    @JsonProperty("Correo")
    public String email;
    @JsonProperty("TipoSocio")
    public String typeMember;
    @JsonProperty("CarnetSeguridad")
    public String securityCard;
    @JsonProperty("EstadoCovid")
    public String stateCovid;
    @JsonProperty("LabelsPersonalizados")
    public String customLabels;
    @JsonProperty("FotoDiploma")
    public String diplomaPhoto;
    @JsonProperty("FotoPasaporte")
    public String passportPhoto;
    @JsonProperty("TokenSesion")
    public String sessionToken;
}
