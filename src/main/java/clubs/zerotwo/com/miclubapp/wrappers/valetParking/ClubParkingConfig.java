/*
 * Jackson target with no fields; every JSON key it receives is skipped.
 */
package clubs.zerotwo.com.miclubapp.wrappers.valetParking;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;

@JsonIgnoreProperties(ignoreUnknown = true)
public class ClubParkingConfig {
}
