/*
 * Jackson reads any object into this empty class, discarding all keys.
 */
package clubs.zerotwo.com.miclubapp.wrappers.securitymovility;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;

@JsonIgnoreProperties(ignoreUnknown = true)
public class ClubSecurityMovilityFormsResponse {
}
