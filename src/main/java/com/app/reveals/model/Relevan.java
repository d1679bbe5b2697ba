/*
 * Holds one sticker pack as a mutable bean. Its catalogue fields are parsed from JSON by
 * API.getItems, and its local state (_id, position, comprado) is filled in elsewhere. LoadData and
 * NetworkService set comprado from the purchase inventory and save the pack with RelevansDBDAO,
 * while PurchaseItemTask sets it to true and updates the row. Cloneable gives a shallow copy.
 * Serializable works only as long as the stickers list and each Sticker in it can be serialized.
 */
package com.app.reveals.model;

import java.io.Serializable;
import java.util.List;

public class Relevan implements Cloneable, Serializable{

    /**
     * Catalogue id from the JSON "id" key. The loaders turn it into a string as the purchase
     * lookup key and pass it to getItemsDB to find the pack's row.
     */
    private int id;
    private String nombre;
    private String imagen;
    private String imagenContentType;
    private String entorno;
    private String securityDomain;
    /**
     * Kept as text rather than a boolean, just as the JSON string gives it.
     */
    private String deleted;
    private double precio;
    private String creacion;
    /**
     * Text here, while Sticker.parentId is an int holding the pack's id.
     */
    private String padreId;
    private String padreNombre;
    /**
     * API.getItems never sets this, so it stays null on parsed items. The loaders write stickers
     * straight to the database rather than into this list.
     */
    private List<Sticker> stickers;
    private int categoriaId;
    private String categoriaNombre;
    private int empresaId;
    private String empresaNombre;
    private String imagen_keyboard;

    /**
     * Not a constructor parameter. The loaders pass their loop index to insertItem without storing
     * it here, so it stays 0 unless setPosition is called.
     */
    private int position;
    /**
     * Separate from id. The loaders read a database "_id" column into a local variable and never
     * copy it here, so it keeps whatever the constructor or set_id gave it.
     */
    private int _id;
    /**
     * True once a purchase for this id exists in the inventory at load time, or after
     * PurchaseItemTask marks the pack bought.
     */
    private boolean comprado;

    public Relevan() {
    }

    /**
     * Takes _id before id, and imagen_keyboard right after imagen, so same-typed arguments in the
     * wrong slot still compile. Position is not a parameter and stays 0.
     */
    public Relevan(int _id, int id, String nombre, String imagen, String imagen_keyboard, String imagenContentType, String entorno, String securityDomain,
                   String deleted, double precio, String creacion, String padreId,
                   String padreNombre, List<Sticker> stickers, int categoriaId, String categoriaNombre,
                   int empresaId, String empresaNombre, boolean buyed) {
        this._id = _id;
        this.id = id;
        this.nombre = nombre;
        this.imagen = imagen;
        this.imagenContentType = imagenContentType;
        this.entorno = entorno;
        this.securityDomain = securityDomain;
        this.deleted = deleted;
        this.precio = precio;
        this.creacion = creacion;
        this.padreId = padreId;
        this.padreNombre = padreNombre;
        this.stickers = stickers;
        this.categoriaId = categoriaId;
        this.categoriaNombre = categoriaNombre;
        this.empresaId = empresaId;
        this.empresaNombre = empresaNombre;
        // The flag arrives as buyed and is stored in comprado.
        comprado = buyed;
        this.imagen_keyboard = imagen_keyboard;
    }

    public int getId() {
        return this.id;
    }

    public void setId(int id) {
        this.id = id;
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

    public double getPrecio() {
        return this.precio;
    }

    public void setPrecio(double precio) {
        this.precio = precio;
    }

    public String getCreacion() {
        return this.creacion;
    }

    public void setCreacion(String creacion) {
        this.creacion = creacion;
    }

    public String getPadreId() {
        return this.padreId;
    }

    public void setPadreId(String padreId) {
        this.padreId = padreId;
    }

    public String getPadreNombre() {
        return this.padreNombre;
    }

    public void setPadreNombre(String padreNombre) {
        this.padreNombre = padreNombre;
    }

    public List<Sticker> getStickers() {
        return this.stickers;
    }

    public void setStickers(List<Sticker> stickers) {
        this.stickers = stickers;
    }

    public int getCategoriaId() {
        return this.categoriaId;
    }

    public void setCategoriaId(int categoriaId) {
        this.categoriaId = categoriaId;
    }

    public String getCategoriaNombre() {
        return this.categoriaNombre;
    }

    public void setCategoriaNombre(String categoriaNombre) {
        this.categoriaNombre = categoriaNombre;
    }

    public int getEmpresaId() {
        return this.empresaId;
    }

    public void setEmpresaId(int empresaId) {
        this.empresaId = empresaId;
    }

    public String getEmpresaNombre() {
        return this.empresaNombre;
    }

    public void setEmpresaNombre(String empresaNombre) {
        this.empresaNombre = empresaNombre;
    }

    public int get_id() {
        return _id;
    }

    public void set_id(int _id) {
        this._id = _id;
    }

    public boolean isComprado() {
        return comprado;
    }

    public void setComprado(boolean comprado) {
        this.comprado = comprado;
    }

    public int getPosition() {
        return position;
    }

    public void setPosition(int position) {
        this.position = position;
    }

    public String getImagen_keyboard() {
        return imagen_keyboard;
    }

    public void setImagen_keyboard(String imagen_keyboard) {
        this.imagen_keyboard = imagen_keyboard;
    }

    @Override
    public String toString() {
        // stickers is appended through List.toString, which inlines each Sticker's own toString. A
        // null list prints as null.
        return "Relevan{" +
                "id=" + id +
                ", nombre='" + nombre + '\'' +
                ", imagen='" + imagen + '\'' +
                ", imagen_keyboard='" + imagen_keyboard + '\'' +
                ", imagenContentType='" + imagenContentType + '\'' +
                ", entorno='" + entorno + '\'' +
                ", securityDomain='" + securityDomain + '\'' +
                ", deleted='" + deleted + '\'' +
                ", precio=" + precio +
                ", creacion='" + creacion + '\'' +
                ", padreId='" + padreId + '\'' +
                ", padreNombre='" + padreNombre + '\'' +
                ", stickers=" + stickers +
                ", categoriaId=" + categoriaId +
                ", categoriaNombre='" + categoriaNombre + '\'' +
                ", empresaId=" + empresaId +
                ", empresaNombre='" + empresaNombre + '\'' +
                ", position='" + position + '\'' +
                ", _id=" + _id +
                ", comprado=" + comprado +
                '}';
    }

    /**
     * Object.clone copies fields one by one, so the clone shares the same stickers list. Adding or
     * removing stickers through either object changes both.
     */
    @Override
    public Relevan clone() {
        Relevan relevan = null;
        try {
            relevan = (Relevan)super.clone();
        } catch (CloneNotSupportedException e) {
            e.printStackTrace();
        }
        return relevan;
    }
}
