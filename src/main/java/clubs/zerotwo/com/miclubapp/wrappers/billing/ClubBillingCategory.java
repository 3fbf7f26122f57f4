package clubs.zerotwo.com.miclubapp.wrappers.billing;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonProperty;

import java.util.List;

/**
 * A category of bills; in the list, the header of its section.
 */
@JsonIgnoreProperties(ignoreUnknown = true)
public class ClubBillingCategory {
    @JsonProperty("Nombre")
    public String name;
    @JsonProperty("Facturas")
    public List<ClubBilling> billings;

    public ClubBillingCategory() {
    }

    public ClubBillingCategory(String name) {
        this.name = name;
    }
}
