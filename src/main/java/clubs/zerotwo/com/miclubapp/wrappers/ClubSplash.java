/*
 * Jackson maps the four keys named below onto public String fields and drops any other key, so a
 * row with extra columns still reads.
 */
package clubs.zerotwo.com.miclubapp.wrappers;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonProperty;

/**
 * A row of the splash table.
 */
@JsonIgnoreProperties(ignoreUnknown = true)
public class ClubSplash {
    @JsonProperty("IDSplash")
    public String id;
    @JsonProperty("Nombre")
    public String name;
    @JsonProperty("Url")
    public String url;
    @JsonProperty("UrlLink")
    public String urlLink;
}
