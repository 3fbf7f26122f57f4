/*
 * Has no fields; Jackson reads any JSON object into an empty instance.
 */
package clubs.zerotwo.com.miclubapp.wrappers.events;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;

@JsonIgnoreProperties(ignoreUnknown = true)
public class ClubField {
}
