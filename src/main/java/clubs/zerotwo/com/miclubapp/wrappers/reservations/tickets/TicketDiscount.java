/*
 * Jackson target with no fields, so every property given is ignored.
 */
package clubs.zerotwo.com.miclubapp.wrappers.reservations.tickets;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;

@JsonIgnoreProperties(ignoreUnknown = true)
public class TicketDiscount {
}
