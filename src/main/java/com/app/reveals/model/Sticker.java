/*
 * Holds one sticker image belonging to a pack. For each drawable id, the loaders build one
 * Sticker, set id, nombre and position from the loop index and parentId from the pack's catalogue
 * id, then save it through RelevansDBDAO. Cloneable gives a field-by-field copy, and Serializable
 * lets a Relevan holding stickers be serialized.
 */
package com.app.reveals.model;

import java.io.Serializable;

public class Sticker implements Cloneable, Serializable {
    private int id;
    /**
     * Separate from id. The loaders never set it, so it stays 0 on the stickers they build.
     */
    private int _id;
    private String nombre;
    private String imagen;
    private String imagenContentType;
    private String entorno;
    private String securityDomain;
    private String deleted;
    /**
     * Holds the owning pack's catalogue id (Relevan.getId), not its database _id, which the DAO
     * receives as a separate argument.
     */
    private int parentId;
    /**
     * The loaders never set this field, so it stays null on the stickers they build.
     */
    private String creaction;

    /**
     * The loaders set this to the same index they put in id: the third drawable gets id 2, nombre
     * "2" and position 2.
     */
    private int position;

    public Sticker() {
    }

    /**
     * Takes _id before id, so swapped int arguments still compile. Position is not a parameter and
     * stays 0.
     */
    public Sticker(int _id, int id, String nombre, String imagen, String imagenContentType, String entorno, String securityDomain,
                   String deleted, int parentId, String creaction) {

        this.id = id;
        this._id = _id;
        this.nombre = nombre;
        this.imagen = imagen;
        this.imagenContentType = imagenContentType;
        this.entorno = entorno;
        this.securityDomain = securityDomain;
        this.deleted = deleted;
        this.parentId = parentId;
        this.creaction = creaction;
    }

    public int getId() {
        return this.id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public int get_id() {
        return _id;
    }

    public void set_id(int _id) {
        this._id = _id;
    }

    public String getNombre() {
        return this.nombre;
    }

    public void setNombre(String nombre) {
        this.nombre = nombre;
    }

    public String getImagen() {
        return this.imagen;
    }

    public void setImagen(String imagen) {
        this.imagen = imagen;
    }

    public String getImagenContentType() {
        return this.imagenContentType;
    }

    public void setImagenContentType(String imagenContentType) {
        this.imagenContentType = imagenContentType;
    }

    public String getEntorno() {
        return this.entorno;
    }

    public void setEntorno(String entorno) {
        this.entorno = entorno;
    }

    public String getSecurityDomain() {
        return this.securityDomain;
    }

    public void setSecurityDomain(String securityDomain) {
        this.securityDomain = securityDomain;
    }

    public String getDeleted() {
        return this.deleted;
    }

    public void setDeleted(String deleted) {
        this.deleted = deleted;
    }

    public int getParentId() {
        return this.parentId;
    }

    public void setParentId(int parentId) {
        this.parentId = parentId;
    }

    public String getCreaction() {
        return this.creaction;
    }

    public void setCreaction(String creaction) {
        this.creaction = creaction;
    }

    public int getPosition() {
        return position;
    }

    public void setPosition(int position) {
        this.position = position;
    }

    @Override
    public String toString() {
        return "Sticker{" +
                "id=" + id +
                ", _id=" + _id +
                ", nombre='" + nombre + '\'' +
                ", imagen='" + imagen + '\'' +
                ", imagenContentType='" + imagenContentType + '\'' +
                ", entorno='" + entorno + '\'' +
                ", securityDomain='" + securityDomain + '\'' +
                ", deleted='" + deleted + '\'' +
                ", parentId=" + parentId +
                ", creaction='" + creaction + '\'' +
                ", position=" + position +
                '}';
    }

    /**
     * Object.clone copies each field. Every field is a primitive or an immutable String, so the
     * copy shares nothing that can change.
     */
    @Override
    public Sticker clone() {
        Sticker sticker = null;
        try {
            sticker = (Sticker)super.clone();
        } catch (CloneNotSupportedException e) {
            e.printStackTrace();
        }
        return sticker;
    }
}
