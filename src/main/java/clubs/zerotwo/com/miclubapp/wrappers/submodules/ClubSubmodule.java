/*
 * Empty Jackson target class; every incoming JSON key is ignored.
 */
package clubs.zerotwo.com.miclubapp.wrappers.submodules;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;

@JsonIgnoreProperties(ignoreUnknown = true)
public class ClubSubmodule {
}
