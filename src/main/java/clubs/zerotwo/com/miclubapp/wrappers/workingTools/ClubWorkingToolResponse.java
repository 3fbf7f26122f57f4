/*
 * Jackson target without fields, so every property given is discarded.
 */
package clubs.zerotwo.com.miclubapp.wrappers.workingTools;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;

@JsonIgnoreProperties(ignoreUnknown = true)
public class ClubWorkingToolResponse {
}
