/*
 * Declares no fields, so Jackson skips every key of its JSON.
 */
package clubs.zerotwo.com.miclubapp.wrappers.contactRegister;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;

@JsonIgnoreProperties(ignoreUnknown = true)
public class ClubContactRegConfig {
}
