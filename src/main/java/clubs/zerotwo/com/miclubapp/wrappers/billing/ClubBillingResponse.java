package clubs.zerotwo.com.miclubapp.wrappers.billing;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonProperty;

import java.util.List;

/**
 * One page of a member's bills, by category, with the total the service works out.
 */
@JsonIgnoreProperties(ignoreUnknown = true)
public class ClubBillingResponse {
    @JsonProperty("Categorias")
    public List<ClubBillingCategory> categories;
    @JsonProperty("ValorTotal")
    public String totalValue;
    @JsonProperty("LabelTotal")
    public String totalLabel;
}
