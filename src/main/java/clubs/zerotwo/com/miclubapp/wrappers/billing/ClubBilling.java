package clubs.zerotwo.com.miclubapp.wrappers.billing;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonProperty;

import java.io.Serializable;

/**
 * A bill of the member (or of the member's family). The list marks the selected ones and gives
 * each the lateral image and text of the module's config.
 */
@JsonIgnoreProperties(ignoreUnknown = true)
public class ClubBilling implements Serializable {
    @JsonProperty("IDFactura")
    public String id;
    @JsonProperty("NumeroFactura")
    public String number;
    @JsonProperty("Periodo")
    public String period;
    @JsonProperty("Valor")
    public String value;
    @JsonProperty("ValorNumero")
    public String valueNumber;
    @JsonProperty("NombreSocio")
    public String memberName;
    @JsonProperty("Detalle")
    public String detail;

    public boolean isSelected;
    public boolean showImageDetail;
    public String imageCellDesc;
    public String textCellDesc;
}
