package clubs.zerotwo.com.miclubapp.wrappers.billing;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonProperty;

import clubs.zerotwo.com.miclubapp.utils.Utils;

/**
 * A billing module's settings: "S" flags for what the list shows and allows, and its labels.
 */
@JsonIgnoreProperties(ignoreUnknown = true)
public class ClubBillingConfig {
    @JsonProperty("OcultarBuscadorFechasPendientes")
    public String hideDateSearcherPending;
    @JsonProperty("OcultarBuscadorFechasHistorial")
    public String hideDateSearcherRecords;
    @JsonProperty("MostrarFechaHoyBuscador")
    public String showTodayDatesSearchBar;
    @JsonProperty("MostrarFiltroFamiliar")
    public String showFamilyFilter;
    @JsonProperty("LabelFiltroFamiliar")
    public String labelFamilyFilter;
    @JsonProperty("MostrarPestanas")
    public String showTabSections;
    @JsonProperty("LabelPestanaPendientes")
    public String labelPendingTab;
    @JsonProperty("LabelPestanaHistorial")
    public String labelRecordTab;
    @JsonProperty("PermitePaginacion")
    public String allowPaging;
    @JsonProperty("ImagenLateral")
    public String lateralImage;
    @JsonProperty("TextoLateral")
    public String lateralText;
    @JsonProperty("PermiteSeleccionarTodas")
    public String allowSelectAll;
    @JsonProperty("TextoIntroPago")
    public String introPayText;
    @JsonProperty("TextoSeleccionarTodas")
    public String selectDeselectAllText;
    @JsonProperty("MostrarDecimales")
    public String allowShowDecimal;

    /**
     * The list opens on the pending tab, so the date searcher shows unless it is hidden there.
     */
    public boolean showSearchView() {
        return !Utils.checkShowServiceField(hideDateSearcherPending);
    }
}
