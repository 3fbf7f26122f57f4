package clubs.zerotwo.com.miclubapp.wrappers.billing;

/**
 * The billing module the member opened; the launcher sets it, the billing screens read it.
 */
public class BillingModuleContext {

    private static final BillingModuleContext INSTANCE = new BillingModuleContext();

    private String idModuleSelected;

    public static BillingModuleContext getInstance() {
        return INSTANCE;
    }

    public String getIdModuleSelected() {
        return idModuleSelected;
    }

    public void setIdModuleSelected(String idModuleSelected) {
        this.idModuleSelected = idModuleSelected;
    }
}
