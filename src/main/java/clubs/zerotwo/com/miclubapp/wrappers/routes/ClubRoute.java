/*
 * Empty Jackson class; deserializing into it discards every key it receives.
 */
package clubs.zerotwo.com.miclubapp.wrappers.routes;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;

@JsonIgnoreProperties(ignoreUnknown = true)
public class ClubRoute {
}
