package com.anchorfree.partner.celpher;

/**
 * Cipher slot of the partner API client; it is kept there and never used.
 */
public class PartnerCelpher {
}
