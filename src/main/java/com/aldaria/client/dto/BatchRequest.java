/*
 * Describes a batch request as a plain holder of two byte settings, a byte payload, four string
 * arrays and five strings. Each accessor reads or writes one field directly, so the object returns
 * whatever the caller last set, including null.
 */
package com.aldaria.client.dto;

public final class BatchRequest
{
    /**
     * Priority and Mode are bytes limited to -128 to 127; an int value must be cast, and (byte)
     * 130 becomes -126.
     */
    private byte Priority;
    private byte Mode;
    private String Label;
    private String Summary;
    private byte[] Payload;
    private String[] Items;
    private String[] Tags;
    private String[] Groups;
    private String[] Options;
    private String Region;
    private String City;
    private String Street;

    public final byte getPriority() { return this.Priority; }
    public final void setPriority(byte Priority) { this.Priority = Priority; }

    public final void setLabel(String Label) { this.Label = Label; }
    public final String getLabel() { return this.Label; }

    /**
     * The payload array is kept by reference, not copied, so altering it after this call alters
     * the request.
     */
    public final void setPayload(byte[] Payload) { this.Payload = Payload; }
    public final byte[] getPayload() { return this.Payload; }

    /**
     * The string arrays are likewise stored by reference, and null or empty arrays are kept as
     * given.
     */
    public final void setItems(String[] Items) { this.Items = Items; }
    public final String[] getItems() { return this.Items; }

    public final byte getMode() { return this.Mode; }
    public final void setMode(byte Mode) { this.Mode = Mode; }

    public final void setSummary(String Summary) { this.Summary = Summary; }
    public final String getSummary() { return this.Summary; }

    public final void setTags(String[] Tags) { this.Tags = Tags; }
    public final String[] getTags() { return this.Tags; }

    public final void setRegion(String Region) { this.Region = Region; }
    public final String getRegion() { return this.Region; }

    public final void setGroups(String[] Groups) { this.Groups = Groups; }
    public final String[] getGroups() { return this.Groups; }

    public final void setCity(String City) { this.City = City; }
    public final String getCity() { return this.City; }

    public final void setOptions(String[] Options) { this.Options = Options; }

    public final void setStreet(String Street) { this.Street = Street; }
    public final String getStreet() { return this.Street; }
}
