/*
 * Jackson reads any object into this empty class, dropping every key.
 */
package clubs.zerotwo.com.miclubapp.wrappers.reservations.services;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;

@JsonIgnoreProperties(ignoreUnknown = true)
public class ServiceCategoryCaddie {
}
