/*
 * Empty Jackson-bound holder; unknown JSON properties are skipped when reading it.
 */
package clubs.zerotwo.com.miclubapp.employees.wrappers.access2;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;

@JsonIgnoreProperties(ignoreUnknown = true)
public class ClubAccess2Configuration {
}
